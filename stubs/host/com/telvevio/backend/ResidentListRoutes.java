package com.telvevio.backend;

/**
 * The backend stand-in's endpoints for the home dashboard and resident lists (issue 7).
 */
final class ResidentListRoutes {

    private ResidentListRoutes() {
    }

    static void register(BackendServer server) {
    }
}
