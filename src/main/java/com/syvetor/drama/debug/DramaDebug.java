/*
 * Builds a three-item debug panel whose settings persist through PreferenceUtils under decoded
 * keys. A switch stores a boolean as text, read back by isDebugSwitchOn, and an edit box stores a
 * URL, read back by getFloatWindowUrl. A button loads a content list through the third-party
 * service, turns each entry into a JSON object and posts the resulting array through
 * DramaNetModel. A single static loading dialog spans the click and the asynchronous network
 * callbacks, and each callback closes it.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceUtils;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callback2;
import unnamed.DramaInfo;

public class DramaDebug {

    private static final String tagDebugTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tagDebugKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String tagDebugValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static DebugModel buildDebugModel() {
        // The switch's initial state is whatever isDebugSwitchOn reads, so it reflects the stored
        // value each time the model is built.
        DebugModelItem debugModelItemSwitch = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        return isDebugSwitchOn();
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        // Stored as the text "true" or "false", which is the form isDebugSwitchOn
                        // parses back with Boolean.parseBoolean.
                        saveSwitchValue(String.valueOf(newValue));
                        ToastHelper.show(
                                context,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        DebugModelItem debugModelItemEdit = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        // getFloatWindowUrl falls back to an empty string, so an unset or cleared
                        // preference shows the recharge route path instead.
                        String string = getFloatWindowUrl();
                        if(TextUtils.isEmpty(string)){
                            string = DramaRouterPath.instance.getRechargePath();
                        }
                        return string;
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Saves the text exactly as entered, so an empty entry is stored and the
                        // next defaultValue call shows the recharge path again.
                        setFloatWindowUrl(newValue);
                        ToastHelper.show(
                                context,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem debugModelItemAction = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Any exception here is swallowed, including one from the cast below or
                        // the service lookup, so a failed click shows only the first toast.
                        try {
                            ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Reuses the static dialog only when its base context is the clicked
                            // context; otherwise a new one is built. For example, reopening the
                            // panel from another activity replaces the dialog.
                            if (loadingDialog == null || ((ContextWrapper) loadingDialog.getContext()).getBaseContext() != context) {
                                loadingDialog = new LoadingV2Dialog(context);
                                // The dialog stays up until a network callback dismisses it.
                                // Making it cancelable lets the user close it if the content load
                                // never calls back.
                                loadingDialog.setCancelable(true);
                            }
                            loadingDialog.show();

                            // The list arrives asynchronously, and the post happens only inside
                            // this callback, so the dialog covers both steps.
                            ComponentManager.Companion.getInstance().getThirdGGSdkService()
                                    .loadContentList(context, new Callback2<List<DramaInfo>, Unit>() {
                                @Override
                                public Unit invoke(List<DramaInfo> dramaInfos) {
                                    //构造
                                    JSONArray jsonArray = new JSONArray();
                                    Map<String, Integer> map = new HashMap<>();
                                    // An empty list still produces an empty array, which is posted
                                    // like any other.
                                    for (DramaInfo dramaInfo : dramaInfos) {
                                        JSONObject jsonObject = new JSONObject();
                                        // If a put fails, the exception is ignored and the entry
                                        // is still appended with whatever fields were set.
                                        try {
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.dramaId);
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.title);
                                            // Every entry gets the same decoded constant under
                                            // this key, regardless of the item.
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.type);
                                        } catch (JSONException ignored) {

                                        }
                                        // Counts entries per type, with the first sighting
                                        // starting from zero. For types A, B, A the map ends as
                                        // A=2 and B=1.
                                        int i = 0;
                                        if (map.containsKey(dramaInfo.type)) {
                                            i = map.get(dramaInfo.type);
                                        }
                                        map.put(dramaInfo.type, ++i);
                                        jsonArray.put(jsonObject);
                                    }
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    map.toString();
                                    // Both listeners dismiss the static dialog. If another click
                                    // replaced that field in the meantime, the newer dialog is the
                                    // one closed.
                                    DramaNetModel.Companion.getInstance().postArray(jsonArray, new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            loadingDialog.dismiss();
                                            ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            loadingDialog.dismiss();
                                            ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    });
                                    // Callback2 is typed to return Kotlin's Unit, and this Java
                                    // implementation returns null for it.
                                    return null;
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    }
                });


        // Items appear in append order: switch, URL edit, then action button. The model is tied to
        // the application context, not an activity.
        return DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelItemSwitch)
                .appendItem(debugModelItemEdit)
                .appendItem(debugModelItemAction);
    }

    /**
     * Package-visible entry point that delegates to the private writer, so callers outside this
     * class cannot change the URL.
     */
    static void setFloatWindowUrl(String newValue) {
        saveFloatWindowUrl(newValue);
    }

    /**
     * Returns an empty string when nothing is stored, and callers such as the edit item's
     * defaultValue check for that.
     */
    public static String getFloatWindowUrl() {
        return PreferenceUtils.getInstance().getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                "");
    }

    private static void saveFloatWindowUrl(String config) {
        PreferenceUtils.getInstance().putString(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                config);
    }

    private static void saveSwitchValue(String newValue) {
        PreferenceUtils.getInstance().putString(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                newValue);
    }

    /**
     * Yields true only when the stored string, or the decoded default if nothing is stored, equals
     * "true" ignoring case. Any other text yields false.
     */
    public static boolean isDebugSwitchOn() {
        return Boolean.parseBoolean(PreferenceUtils.getInstance().getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Shared across clicks and callbacks. It is assigned only in the button handler, so it is null
     * until the first click.
     */
    private static LoadingV2Dialog loadingDialog;
}
