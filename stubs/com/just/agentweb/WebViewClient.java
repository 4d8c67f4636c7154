// Stand-in for AgentWeb's WebViewClient (no registry here serves the library): the platform's
// client, which holds every method the app overrides.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
