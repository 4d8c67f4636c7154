// Stand-in for AgentWeb's WebChromeClient (no registry here serves the library): the platform's
// client, which holds every method the app overrides.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
