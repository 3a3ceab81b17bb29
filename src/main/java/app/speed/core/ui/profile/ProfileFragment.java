package app.speed.core.ui.profile;

import androidx.fragment.app.Fragment;

/** The profile page. What it holds is not in the project. */
public class ProfileFragment extends Fragment {}
