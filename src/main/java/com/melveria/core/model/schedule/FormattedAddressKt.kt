package com.melveria.core.model.schedule

// Address; City, State Zip
fun MammogramLocation.formatAddress() = (address + "\n" +
        "$city, $state $zipCode")
