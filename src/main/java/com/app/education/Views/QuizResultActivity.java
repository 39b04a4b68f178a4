package com.app.education.Views;

public class QuizResultActivity extends ResultActivity {
}
