package com.telvevio.backend;

/**
 * The backend stand-in's endpoints for contracts and service packages (issue 10).
 */
final class ContractRoutes {

    private ContractRoutes() {
    }

    static void register(BackendServer server) {
    }
}
