/*
 * Keeps the widget's data in one cache file, location_widget/location-info under cacheDir. The
 * file holds either two "key:value" state lines or facility records of six lines each. The worker
 * writes it through createInfoFile and the widget reads it through getInfoFile; both resolve the
 * same path.
 */
package com.melveria.mobile.widgets.location

import android.content.Context
import java.io.File

/**
 * Always returns an empty file, because any existing one is deleted and recreated first.
 */
fun createInfoFile(context: Context): File {
    val directory = File(context.cacheDir, "location_widget")

    if(!directory.exists()){
        directory.mkdir()
    }

    val infoFile = File("""${directory.path}${File.separator}location-info""")

    if (infoFile.exists()){
        infoFile.delete()
    }

    infoFile.createNewFile()
    infoFile.setWritable(true)
    infoFile.setReadable(true)

    return infoFile
}

/**
 * Unlike createInfoFile, this neither creates nor clears the file, so readers must handle it being
 * absent.
 */
fun getInfoFile(context: Context): File {
    val directory = File(context.cacheDir, "location_widget")

    directory.mkdir()

    return File("""${directory.path}${File.separator}location-info""")
}

/**
 * Uses the text after the first ":" of each line, taking line one as locationEnabled and line two
 * as permissions. For example, "locationEnabled:true" gives true. Any other value reads as false.
 * A missing file, fewer than two lines, or a line with no colon gives both false.
 */
fun File.readWidgetState() : WidgetErrors{
    if (!this.exists()){
        return WidgetErrors(locationEnabled = false, permissionsAvailable = false)
    }

    return try {
        this.readLines().map { line ->
            line.split(":")[1].toBoolean()
        }.let { WidgetErrors(it[0], it[1]) }
    } catch (e: Exception) {
        WidgetErrors(locationEnabled = false, permissionsAvailable = false)
    }
}

/**
 * Each record is six lines in serializeFacilities order: address, distance, name, photoUrl, type,
 * id. If the line count is not a multiple of six, the out-of-range read throws and the whole
 * result is empty; a two-line state file also yields an empty list. A distance that does not parse
 * becomes -1.
 */
fun File.readFacilityInfos(): List<FacilityInfo> {
    if(!this.exists()){
        return emptyList()
    }

    val facilities = mutableListOf<FacilityInfo>()

    return try {
        var index = 0
        val infos = this.readLines()

        while (index < infos.size){
            val address =  infos[index]
            val distance =  infos[index + 1].toFloatOrNull() ?: -1F
            val name = infos[index + 2]
            val photoUrl = infos[index + 3]
            val type =   infos[index + 4]
            val id = infos[index + 5]

            val facilityInfo = FacilityInfo(name, address, photoUrl, type, distance, id)
            facilities.add(facilityInfo)

            index += 6
        }

        facilities
    }
    catch (e: Exception){
        emptyList()
    }
}

fun File.writeWidgetState(locationEnabled: Boolean, locationPermissions: Boolean){
    val sb = StringBuilder()

    sb.append("locationEnabled:$locationEnabled")
        .appendLine()
        .append("locationPermissions:$locationPermissions")

    this.writeText(sb.toString())
}

fun File.writeFacilityInfos(locations: List<FacilityInfo>){
    val sb = locations.serializeFacilities()
    writeText(sb)
}

/**
 * Each value is followed by a newline, in exactly the order readFacilityInfos expects.
 */
private fun List<FacilityInfo>.serializeFacilities() : String{
    val sb = StringBuilder()

    this.forEach { facility ->
        sb.appendLine(facility.address)
            .appendLine(facility.distance)
            .appendLine(facility.name)
            .appendLine(facility.photoUrl)
            .appendLine(facility.type)
            .appendLine(facility.id)
    }
    return sb.toString()
}
