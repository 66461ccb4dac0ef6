package com.telvevio.backend;

/**
 * The backend stand-in's endpoints for creating a resident's archive (issue 8).
 */
final class ArchiveRoutes {

    private ArchiveRoutes() {
    }

    static void register(BackendServer server) {
    }
}
