package app.speed.core.ui.home;

import androidx.fragment.app.Fragment;

/** The home page. What it holds is not in the project. */
public class HomeFragment extends Fragment {}
