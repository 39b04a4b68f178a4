package com.app.education.Modals.TestModals;

import java.io.Serializable;

public class BoughtModal implements Serializable {
}
