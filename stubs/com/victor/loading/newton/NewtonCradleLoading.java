// Stand-in for the Newton's cradle loading view (not served by the registry): a plain view in the layouts that name it.
package com.victor.loading.newton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * In this stub this is a plain View that draws and animates nothing, unlike the library's animated
 * cradle.
 */
public class NewtonCradleLoading extends View {
    public NewtonCradleLoading(Context context) {
        super(context);
    }

    public NewtonCradleLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
