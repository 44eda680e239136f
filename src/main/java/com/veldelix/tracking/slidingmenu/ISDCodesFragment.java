/*
 * Subclasses MainActivity with no changes, so it displays its manifest label.
 */
package com.veldelix.tracking.slidingmenu;

import com.veldelix.tracking.activity.MainActivity;

public class ISDCodesFragment extends MainActivity {
}
