// Stand-in for the Marmalade loader's API, the host program's entry point; not the real loader.
package com.ideaworks3d.marmalade;

public class LoaderAPI {

    public static LoaderActivity getActivity() {
        return LoaderActivity.m_Activity;
    }
}
