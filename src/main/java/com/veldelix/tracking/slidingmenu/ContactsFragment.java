/*
 * An activity reusing MainActivity as is, showing only its label.
 */
package com.veldelix.tracking.slidingmenu;

import com.veldelix.tracking.activity.MainActivity;

public class ContactsFragment extends MainActivity {
}
