package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * @value id -id устройства;
 * @value chart -объекты графика;
 * @value minValue -минимальное значение графика;
 * @value maxValue -максимальное значение графика;
 * @value datePeriodTitle -промежуток времени для отображения графика;
 * @value measure -единица измерения.
 */
data class DeviceChartData(

    @SerializedName("signalName")
    val signalName: String? = null,

    @SerializedName("minValue")
    val minValue: Double? = null,

    @SerializedName("measure")
    val measure: String? = null,

    @SerializedName("maxValue")
    val maxValue: Double? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("chart")
    val chart: List<Double>? = null,

    @SerializedName("datePeriodTitle")
    val datePeriodTitle: String? = null,

    @SerializedName("placeholder")
    val placeholder: Placeholder? = null
)
