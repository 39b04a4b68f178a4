/*
 * Declares an empty type with no fields or methods.
 */
package com.app.education.Modals;

public class L4 {
}
