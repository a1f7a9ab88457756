package com.melveria.core.model.schedule

// Address; City, State Zip
fun MammogramLocation.formattedAddress() = (address + "\n" +
        "$city, $state $zipCode")
