/*
 * Declares a fragment with no members of its own, using only Fragment's defaults.
 */
package id.go.briratra.myceisa.fragments;

import androidx.fragment.app.Fragment;

public class NewLHPTanggapanRekam extends Fragment {
}
