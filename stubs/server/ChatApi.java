package server;

/**
 * Replacement server: chat, location and push.
 */
class ChatApi {

    static void register(Backend b) {
    }
}
