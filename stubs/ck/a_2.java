// Stand-in for a Compose composition helper under its shrunk name (hooks an action to an owner; nothing to hook here).
package ck;

import androidx.compose.ui.platform.h2_2;

import fm.p_2;

import m0.g_2;

public final class a_2 {
    public static void j(g_2 composer, h2_2 owner, p_2 action) {
    }
}
