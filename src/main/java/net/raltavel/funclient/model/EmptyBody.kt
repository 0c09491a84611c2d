/*
 * One shared instance meaning no payload; FunClient sends it as noBody.
 */
package net.raltavel.funclient.model

object EmptyBody : Body
