/*
 * A suspending wrapper that only calls sendHeartBeat on the given SocketClient.
 */
package app.socket

internal suspend fun OwnerInvokeCoroutine(owner: SocketClient) {
    owner.sendHeartBeat()
}
