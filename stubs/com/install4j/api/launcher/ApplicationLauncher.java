/*
 * Stand-in for the installer runtime's ApplicationLauncher, which no registry here serves. The
 * installer is a host program and is not rebuilt: this class only reports which installer
 * application it was asked to start, so that Help > Check for update runs.
 */
package com.install4j.api.launcher;

import java.io.IOException;

public class ApplicationLauncher {

    /**
     * Prints the id of the application it was asked to launch and returns.
     */
    public static void launchApplication(String applicationId, String[] arguments, boolean blocking, Object callback) throws IOException {
        System.out.println("Installer application " + applicationId + " is not installed here; nothing was launched.");
    }
}
