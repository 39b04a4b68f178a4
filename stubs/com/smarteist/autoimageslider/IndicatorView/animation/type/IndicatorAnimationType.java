// Stand-in for the autoimageslider library's indicator animation types (not served by the registry).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
