package com.telvevio.backend;

/**
 * The backend stand-in's endpoints for follow-up forms (issue 11).
 */
final class FollowRoutes {

    private FollowRoutes() {
    }

    static void register(BackendServer server) {
    }
}
