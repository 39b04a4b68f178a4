/*
 * Routes an incoming deep link to a screen of the app. onCreate sets the layout and calls
 * sendToAppropriateActivity, which reads the intent's data URI as a full string and as path
 * segments, then runs a series of checks against them. Most checks are substring tests on the
 * whole URL, and each match starts an activity, usually followed by finish(). An appx_dl.html link
 * carries a digest query parameter that DigestDecoder turns into JSON, whose act_code picks a
 * CommonMethods helper. The cart and my_profile branches share a trailing finish(), and any other
 * link returns from that chain without it.
 */
package com.app.education.Views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.LocalDataModals.CartItemDetails;
import com.app.education.R;

import codec.DigestDecoder;
import prefs.PrefsHelper;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkingActivity extends EduGorillaBaseAppCompatActivity {


    /**
     * Does nothing when the intent has no data URI. The checks below are separate if statements,
     * so one URL can satisfy more than one of them, and finish() only marks the activity to close
     * without leaving the method.
     */
    public void sendToAppropriateActivity() {

        Uri uri = getIntent().getData();

        if (uri != null) {

            String url = String.valueOf(uri);

            List<String> parameter = uri.getPathSegments();

            // Holds the first path segment, or an empty string when the path has none, so the
            // my_profile comparison below never indexes an empty list. For example, the path
            // /my_profile/x gives "my_profile".
            String param = parameter.size() > 0 ? parameter.get(0) : "";

            // Applies only when CommonMethods.isSingleApp reports a single-app build and the URL
            // contains "tests/" followed by the Exam_id string resource.
            if (CommonMethods.isSingleApp(getApplicationContext())) {
                if (url.contains("tests/"+getApplicationContext().getString(R.string.Exam_id))) {
                    Intent intent;
                    // A #quiz link opens the dashboard with tab extra "3". Any other link opens
                    // ShowPlans with the id saved in the showplanid preferences, which defaults to
                    // 0 when nothing was stored.
                    if (url.contains("#quiz")) {
                        intent = new Intent(DeepLinkingActivity.this, MainDashboard.class);
                        intent.putExtra("tab", "3");
                        startActivity(intent);
                    } else {
                        SharedPreferences preferences = getSharedPreferences("showplanid", MODE_PRIVATE);
                        intent = new Intent(DeepLinkingActivity.this, ShowPlans.class);
                        intent.putExtra("id", preferences.getInt("id", 0));
                        startActivity(intent);
                    }
                    finish();
                }
            }
            // Matches only when the last path segment is exactly appx_dl.html. The isEmpty test
            // keeps size()-1 from becoming -1.
            if (!parameter.isEmpty() && parameter.get(parameter.size()-1).equals("appx_dl.html")){
                String digest = uri.getQueryParameter("digest");
                // A missing digest becomes an empty string, so getBytes and decode always receive
                // a non-null array.
                if (digest == null) {
                    digest = "";
                }
                byte[] digestB = digest.getBytes();
                // The decoded bytes are read as UTF-8 JSON. A result that is not a JSON object, or
                // that lacks act_code, falls into the catch below.
                byte[] byt = DigestDecoder.decode(digestB, digestB.length);
                String jsonString = new String(byt,StandardCharsets.UTF_8);
                try {
                    JSONObject object = new JSONObject(jsonString);
                    // act_code selects the action. 11 opens an ebook by integer id, 12 and 23 pass
                    // a JSON array to openPDFFromLink with false and true respectively, 21 plays
                    // from a video course array, and 22 opens a video course by integer id. Any
                    // other code does nothing here.
                    int digestFlag = object.getInt("act_code");
                    if (digestFlag == 11){
                        int ebookId = object.getInt("act_data");
                        CommonMethods.openEBookFromLink(this, ebookId,true, null);
                    }
                    if (digestFlag == 12){
                        JSONArray jsonArray = object.getJSONArray("act_data");
                        CommonMethods.openPDFFromLink(this, jsonArray,false);
                    }
                    if (digestFlag==21){
                        JSONArray jsonArray = object.getJSONArray("act_data");
                        CommonMethods.playVideoFromVideoCourse(this,jsonArray);

                    }
                    if (digestFlag==22){
                        int videoCourseId = object.getInt("act_data");
                        CommonMethods.openVideoCourseFromLink(this, videoCourseId,true, null,null);

                    }
                    if(digestFlag == 23){
                        JSONArray jsonArray= object.getJSONArray("act_data");
                        CommonMethods.openPDFFromLink(this,jsonArray,true);

                    }

                } catch (JSONException e) {
                    // Any parse error or missing key in the decoded JSON shows a reload message
                    // and closes the activity.
                    e.printStackTrace();
                    Toast.makeText(DeepLinkingActivity.this, getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }


            if (url.contains("quizapp")) {
                // Takes the last piece of the path as the quiz id. For /quizapp/123 the split
                // gives ["", "quizapp", "123"], so the id is 123.
                String[] split_url = uri.getPath().split("/");
                Intent quiz_intent = new Intent(DeepLinkingActivity.this, QuizActivity.class);
                try {
                    int quiz_id = Integer.parseInt(split_url[split_url.length - 1]);
                    quiz_intent.putExtra("id", Integer.valueOf(quiz_id));
                } catch (Exception ex) {
                    Toast.makeText(DeepLinkingActivity.this, getString(R.string.invalid_test_id), Toast.LENGTH_SHORT).show();//invalid_test_id
                }
                // QuizActivity starts whether or not the id extra was set above.
                startActivity(quiz_intent);
                finish();
            }
            if (url.contains("daily_news")) {
                Intent intent = new Intent(DeepLinkingActivity.this, DailyNewsActivity.class);
                startActivity(intent);
                finish();
            }
            if (url.contains("#dashboard")) {
                Intent intent = new Intent(DeepLinkingActivity.this, MainDashboard.class);
                startActivity(intent);
                finish();
            }

            if (url.contains("current_affairs")) {
                Intent intent = new Intent(DeepLinkingActivity.this, CurrentaffairActivity.class);
                startActivity(intent);
                finish();
            }

            if (url.contains("my_report")) {
                Intent report_intent = new Intent(DeepLinkingActivity.this, ResultActivity.class);

                try {
                    // The report id is the third path segment, so /x/my_report/57 gives 57. Fewer
                    // than three segments or a non-numeric value throws, which only raises the
                    // toast before the activity starts anyway.
                    report_intent.putExtra("id", Integer.valueOf(parameter.get(2)));
                } catch (Exception ex) {
                    Toast.makeText(DeepLinkingActivity.this, getString(R.string.invalid_report_id), Toast.LENGTH_SHORT).show();
                }
                startActivity(report_intent);
                finish();
            }
            if (url.contains("testapp")) {
                Intent intent = new Intent(DeepLinkingActivity.this, InstructionActivity.class);

                try {
                    // The test id is the second path segment, so /testapp/88 gives 88.
                    intent.putExtra("id", Integer.valueOf(parameter.get(1)));
                } catch (Exception ex) {
                    Toast.makeText(DeepLinkingActivity.this, getString(R.string.invalid_test_id), Toast.LENGTH_SHORT).show();//invalid_test_id
                }
                startActivity(intent);
                finish();
            }
            // Only this branch and the my_profile branch below reach the finish() at the end.
            // Every other URL returns first.
            if (url.contains("cart/exam_package")) {
                Intent cart_intent = new Intent(this, CartActivity.class);


                // The cart row is keyed by the user_id preference as a string. If a row exists,
                // its test_series field is set to the package id; otherwise a new CartItemDetails
                // row is inserted with the id as its fourth argument.
                EduGorillaDatabase edudb = EduGorillaDatabase.getDBInstance(getApplicationContext());
                try {
                    if(edudb.dao().checkRecordExist(String.valueOf(PrefsHelper.getInt("user_id")))){
                        edudb.dao().updateCartItemField(String.valueOf(PrefsHelper.getInt("user_id")),"test_series",  Integer.parseInt(parameter.get(2)));
                    }else{
                        CartItemDetails cart_save_in_db = new CartItemDetails(String.valueOf(PrefsHelper.getInt("user_id")), null, null, Integer.parseInt(parameter.get(2)), null, null,null);
                        edudb.dao().insertCartItemDetails(cart_save_in_db);
                    }
                    // pack_id is passed as the raw segment string rather than the parsed int, and
                    // only after the database write succeeded.
                    cart_intent.putExtra("pack_id", parameter.get(2));
                }catch (Exception ex){
                    Toast.makeText(DeepLinkingActivity.this,"Invalid Package   Id",Toast.LENGTH_SHORT).show();
                }

                // CartActivity starts even when parsing failed, in which case it has no pack_id
                // extra.
                startActivity(cart_intent);
            }
            else if (param.equals("my_profile")) {
                // Requires my_profile as the first path segment. Fragments are tested in the order
                // #attempted, #Free_mock_test, #TS_Pack_bought, and the first one found wins.
                if (url.contains("#attempted")) {
                    Intent attempted_intent = new Intent(DeepLinkingActivity.this, Attmpted_test_activty.class);
                    startActivity(attempted_intent);
                } else if (url.contains("#Free_mock_test")) {
                    Intent mock_test_intent = new Intent(DeepLinkingActivity.this, MainDashboard.class);
                    mock_test_intent.putExtra("tab", "2");
                    startActivity(mock_test_intent);
                    finish();
                } else if (url.contains("#TS_Pack_bought")) {
                    if (url.contains("&email")) {
                        // Keeps the text between "email=" and the first '#', with the +6 skipping
                        // the six characters of "email=". For example,
                        // ...&email=xyz#TS_Pack_bought stores xyz.
                        String email_id_ts_pack_bought = url.substring(url.indexOf("email=") + 6, url.indexOf("#"));
                        PrefsHelper.putString("email_id_ts_pack_bought", email_id_ts_pack_bought);
                    }
                    Intent ts_pack_bought = new Intent(DeepLinkingActivity.this, MyPackageActivity.class);
                    startActivity(ts_pack_bought);
                    finish();
                }
                else {

                    if (url.contains("?email")) {

                        // With no fragment the email runs to the end of the URL, so ?email=xyz
                        // stores xyz before MyPackageActivity opens.
                        String user_email_from_deep_link = url.substring(url.indexOf("email=") + 6);
                        PrefsHelper.putString("user_email_from_deep_linking",user_email_from_deep_link);
                        Intent mypackageIntent = new Intent(DeepLinkingActivity.this, MyPackageActivity.class);
                        startActivity(mypackageIntent);
                    } else {
                        Intent profile_intent = new Intent(DeepLinkingActivity.this, MyProfile.class);
                        startActivity(profile_intent);
                        }
                    }
                }
            else {
                // Links that match neither the cart test nor the my_profile test leave here and
                // skip the final finish().
                return;
            }
                // Closes this routing screen after the cart or my_profile branch.
                finish();
            }
        }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_linking);
        // Routing runs right away, once the layout is set.
        sendToAppropriateActivity();
    }
}
