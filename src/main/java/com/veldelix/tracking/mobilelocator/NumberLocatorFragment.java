/*
 * An activity that inherits MainActivity whole and shows only its manifest label.
 */
package com.veldelix.tracking.mobilelocator;

import com.veldelix.tracking.activity.MainActivity;

public class NumberLocatorFragment extends MainActivity {
}
