// Stand-in for AgentWeb's AgentWeb (no registry here serves the library): FiveFragment only
// declares a field of this type.
package com.just.agentweb;

/**
 * Empty here, unlike AgentWeb's class.
 */
public class AgentWeb {
}
