// Stand-in for a MAX load or display error, handed to the failure callbacks.
package com.applovin.mediation;

public class MaxError {
}
