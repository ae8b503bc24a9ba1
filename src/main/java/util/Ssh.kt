package util

/**
 * The request key sent with every content-server call: the signing digest without the line
 * break that Base64.DEFAULT ends it with.
 */
fun formatSsh(ssh: String): String = ssh.trim()
