package server;

/**
 * Replacement server: the profile hub, personal info, settings and account security.
 */
class MineApi {

    static void register(Backend b) {
    }
}
