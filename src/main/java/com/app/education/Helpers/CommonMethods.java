package com.app.education.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.CartActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

public final class CommonMethods {
    private CommonMethods() {
    }

    public static void setImageDynamicColor(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        if (PrefsHelper.contains("heading_text_color")) {
            imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(PrefsHelper.getString("heading_text_color"))));
        }
    }

    public static String getBaseUrl() {
        String url = PrefsHelper.getString("base_url", com.app.education.Application.AppController.getInstance().getString(R.string.base_url));
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static Bitmap getImageFromXml(ImageView imageView) {
        Drawable drawable = imageView.getDrawable() != null ? imageView.getDrawable() : imageView.getBackground();
        int width = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicWidth());
        int height = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static void callToToolTip(Activity activity, View view, String title, int radius, boolean drawShadow, boolean cancelable,
                                     boolean tintTarget, String description, Drawable icon, int colorRes, TapTargetView.Listener listener) {
        TapTargetView.showFor(activity, TapTarget.forView(view, title, description)
                .targetRadius(radius)
                .drawShadow(drawShadow)
                .cancelable(cancelable)
                .tintTarget(tintTarget)
                .icon(icon)
                .textColor(colorRes), listener);
    }

    /**
     * Asks the server whether this is the international build of the app and hands the answer to
     * the screen named by caller.
     */
    public static void checkInternationalAppAndDoCallback(Activity activity, String caller) {
        ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        api.makeGetRequest("/api/v1/android/international_app").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response modal = ApiClient.getResponseModal(response.body());
                boolean international = modal.getStatus() && "true".equals(modal.getResult().getData());
                if (activity.isFinishing()) {
                    return;
                }
                if ("CartActivity".equals(caller) && activity instanceof CartActivity) {
                    ((CartActivity) activity).updateCartView(international);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("international app check: %s", t.getLocalizedMessage());
            }
        });
    }

    public static void onDialogConfirmClicked(Context context, Intent intent, CustomAlertDialog dialog, View view) {
        dialog.dismiss();
        context.startActivity(intent);
    }
}
