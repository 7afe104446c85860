/*
 * Declares no endpoints, so a service built from it has nothing to call.
 */
package com.welronex.aifarm.api

interface IEmailApi {
}
