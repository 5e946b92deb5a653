/*
 * Declares no fields or methods; an instance carries no data beyond its type.
 */
package com.dalrino.beans;

public class LogoutModel {

}
