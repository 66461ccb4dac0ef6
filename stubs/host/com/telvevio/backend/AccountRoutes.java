package com.telvevio.backend;

/**
 * The backend stand-in's endpoints for the account and app jobs (issue 6).
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
    }
}
