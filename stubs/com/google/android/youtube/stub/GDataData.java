// Stand-in data for the outside GData feed server (GDataServer): users, videos, playlists, comments, live events, artists, made up here.
package com.google.android.youtube.stub;

/**
 * The stand-in server's data set, one record a line, fields split by '|'. Times are hours before
 * the server starts (live events: hours from it, negative = past), so time filters have meaning.
 */
final class GDataData {

  private GDataData() {
  }

  static final String DATA = """
      # user|username|display name|about|subscribers|joined (hours ago)
      user|alicecooks|Alice Cooks|Quick home cooking from a small kitchen|1520|20000
      user|bartekrides|Bartek Rides|Bike trips along the Baltic coast|830|15000
      user|citylights|City Lights|Night walks and live city cams|4100|30000
      user|lenasings|Lena Sings|Songs recorded in a small studio|260|9000
      user|oskarpiano|Oskar Piano|Piano covers at home|95|7000
      # the device's local account, whose uploads the server keeps
      user|local_user|Local|The device's own account|0|1000
      # video|id|owner|published (hours ago)|seconds|views|likes|dislikes|region|title|description[|state if not playable]
      video|aliPasta001|alicecooks|5|412|10234|540|12|PL|Ten minute tomato pasta|Fast pasta with tomatoes, garlic and basil.
      video|aliSoup0002|alicecooks|60|655|5120|210|8|PL|Winter beetroot soup|A warm beetroot soup with dill and sour cream.
      video|aliBread003|alicecooks|400|1310|48211|2210|35|US|No-knead bread at home|Crusty bread from flour, water, salt and time.
      video|aliPancak04|alicecooks|1000|380|2304|90|3|US|Fluffy pancakes for Sunday|Pancakes with blueberries and maple syrup.
      video|barHel00001|bartekrides|20|905|3022|150|4|PL|Riding the Hel peninsula|A bike trip from Gdynia to the tip of the Hel peninsula.
      video|barRepair02|bartekrides|150|540|15870|640|20|PL|Fixing a flat tyre in five minutes|Tools and steps to fix a flat tyre on the road.
      video|barCoast003|bartekrides|2000|1820|870|31|2|DE|Baltic coast in autumn|Windy beaches and quiet roads along the Baltic coast.
      video|citNight001|citylights|2|1200|990|70|1|PL|Warsaw at night|A quiet night walk through the old town.
      video|citCam00002|citylights|30|0|22040|800|15|US|Harbour live cam|Live view of the harbour with boats and lights.
      video|citRain0003|citylights|300|1500|7310|420|9|DE|Rainy walk in Berlin|Rain sounds on a city walk through Berlin.
      video|citLive0004|citylights|10|0|0|0|0|US|New year fireworks live|Fireworks over the river, live.
      video|citMarket05|citylights|100|10800|4410|160|6|DE|Christmas market live|Three hours of lights and music at the market.
      video|oskMoon0001|oskarpiano|50|320|610|40|1|DE|Moonlight sonata at home|The first movement on an old upright.|restricted
      # playlist|id|owner|published (hours ago)|title|summary|video ids
      playlist|PL1A2B3C4D5E6F7001|alicecooks|700|Quick dinners|Dinners ready in under fifteen minutes|aliPasta001,aliSoup0002,aliPancak04
      playlist|PL1A2B3C4D5E6F7002|citylights|200|City walks|Night and rainy walks through cities|citNight001,citRain0003,barCoast003
      # comment|video id|author|published (hours ago)|text
      comment|aliPasta001|bartekrides|3|Made this after a long ride, perfect.
      comment|aliPasta001|citylights|4|Simple and tasty, thanks!
      comment|barHel00001|alicecooks|10|Beautiful views, which bike do you ride?
      comment|citNight001|alicecooks|1|So calm, love it.
      comment|aliBread003|citylights|200|My first loaf came out great.
      comment|barRepair02|citylights|100|Saved my trip last weekend.
      # promoted|video id|destination url|call to action (1 = button)|subtitle (may be empty)
      promoted|aliBread003|http://www.example.com/flour|1|Flour from the mill next door
      promoted|barRepair02|http://www.example.com/tyres|0|
      # artist|channel (its id)|related artist channels|tape video ids
      artist|citylights|bartekrides,lenasings,oskarpiano,alicecooks|citNight001,citRain0003,citMarket05
      artist|bartekrides|citylights|barHel00001,barCoast003
      # live|event id|video id|start (hours from now)|end (hours from now)
      live|ev1|citCam00002|-30|48
      live|ev2|citLive0004|24|26
      live|ev3|citMarket05|-100|-97
      """;
}
