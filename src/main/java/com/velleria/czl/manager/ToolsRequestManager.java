/*
 * Class with a private constructor and a static volatile instance field only.
 */
package com.velleria.czl.manager;

public class ToolsRequestManager {

    private static volatile ToolsRequestManager mInstance;


    private ToolsRequestManager() {
    }

}
