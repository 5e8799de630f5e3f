// Stand-in for MSAL's (not served by any registry) Prompt: how the sign-in page asks. The stand-in
// always asks for a login.
package com.microsoft.identity.client;

public enum Prompt {
    LOGIN
}
