package com.telvevio.backend;

/**
 * The backend stand-in's endpoints for remote consultation and chat (issue 15).
 */
final class ConsultRoutes {

    private ConsultRoutes() {
    }

    static void register(BackendServer server) {
    }
}
