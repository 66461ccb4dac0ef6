package com.telvevio.backend;

/**
 * The backend stand-in's endpoints for medical records and hospital registration (issue 13).
 */
final class RecordRoutes {

    private RecordRoutes() {
    }

    static void register(BackendServer server) {
    }
}
