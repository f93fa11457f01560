package com;

public class ConstantData {

    public static final String Status_PENDING = "Pending";
    public static final String Status_COMPLETE = "Complete";

    // the signed-in user and branch: this program has no sign-in, so the first of each
    public static String logUserId = "1";
    public static String branchId = "1";

    // the program's main window, owner of the dialogs it opens; none in the stand-alone screen
    public static java.awt.Frame home;
}
