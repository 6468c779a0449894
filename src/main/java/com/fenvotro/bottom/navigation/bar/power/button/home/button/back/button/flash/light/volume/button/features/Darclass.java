/*
 * Empty device admin receiver; ScreenOff names it as the admin component to activate.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features;

import android.app.admin.DeviceAdminReceiver;

public class Darclass extends DeviceAdminReceiver {

}
