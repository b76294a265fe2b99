package server;

/**
 * Replacement server: certification, vehicle, documents, face check and deposit.
 */
class DriverApi {

    static void register(Backend b) {
    }
}
