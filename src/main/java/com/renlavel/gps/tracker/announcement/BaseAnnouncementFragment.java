/*
 * Empty DialogFragment subclass that DefaultAnnouncementView extends.
 */
package com.renlavel.gps.tracker.announcement;

import android.support.v4.app.DialogFragment;

public class BaseAnnouncementFragment extends DialogFragment
{
}
