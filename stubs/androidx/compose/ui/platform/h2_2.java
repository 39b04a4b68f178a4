// Stand-in for a Compose UI platform class under its shrunk name (an owner handed to composition helpers).
package androidx.compose.ui.platform;

public class h2_2 {
}
