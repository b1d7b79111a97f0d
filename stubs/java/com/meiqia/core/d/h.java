// Stand-in for the chat SDK's callback type, written from AboutSuperIdCallback (not from the real
// SDK).
package com.meiqia.core.d;

public interface h {
    void a(String url);

    void a(int position, String agentName);
}
