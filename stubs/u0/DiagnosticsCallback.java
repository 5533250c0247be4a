// Stand-in for the profile install diagnostics of the profile installer.
package u0;

public interface DiagnosticsCallback {
    void onDiagnosticReceived();

    void onResultReceived(int code, Object extra);
}
