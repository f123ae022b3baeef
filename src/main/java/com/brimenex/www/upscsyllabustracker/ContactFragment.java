/*
 * Shows the fragment_contact layout as it is, by handing its id to Fragment's constructor.
 */
package com.brimenex.www.upscsyllabustracker;

import androidx.fragment.app.Fragment;

/** HomePage's contact page. */
public class ContactFragment extends Fragment {
    public ContactFragment() {
        super(R.layout.fragment_contact);
    }
}
