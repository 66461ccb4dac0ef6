package com.telvevio.backend;

/**
 * The backend stand-in's endpoints for a resident's file (issue 9).
 */
final class ResidentFileRoutes {

    private ResidentFileRoutes() {
    }

    static void register(BackendServer server) {
    }
}
