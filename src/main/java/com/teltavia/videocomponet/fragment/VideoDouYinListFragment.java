/*
 * Fragment subclass that declares no members and adds no behaviour.
 */
package com.teltavia.videocomponet.fragment;

import android.support.v4.app.Fragment;

public class VideoDouYinListFragment extends Fragment {
}
