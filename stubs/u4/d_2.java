// Stand-in for the asset path handler of the web bridge.
package u4;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class d_2 {
    public SystemWebViewClient a;
    public SystemWebViewEngine b;
}
