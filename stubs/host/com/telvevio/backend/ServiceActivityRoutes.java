package com.telvevio.backend;

/**
 * The backend stand-in's endpoints for health-service activities and messages (issue 14).
 */
final class ServiceActivityRoutes {

    private ServiceActivityRoutes() {
    }

    static void register(BackendServer server) {
    }
}
