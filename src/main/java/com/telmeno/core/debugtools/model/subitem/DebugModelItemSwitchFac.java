/*
 * Wraps an ISettingSwitch in a DebugModelItemSwitch. The boolean default, change callback, title
 * and whether the switch can be clicked all come from the setting, which is reachable through the
 * item's public field.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

// Makes a switch entry.
public class DebugModelItemSwitchFac {
    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        public interface ISettingSwitch {
            boolean defaultValue();

            void onChangeValue(Context context, boolean newValue);

            String showTitle();

            boolean canClick();
        }

        public final ISettingSwitch setting;

        public DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            // Delegates on every call, so a null setting fails here.
            return setting.showTitle();
        }
    }
}
